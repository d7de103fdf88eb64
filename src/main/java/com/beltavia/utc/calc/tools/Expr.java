/*
 * Wraps a mutable boolean that fluent calls combine step by step. Each and or or call puts the
 * current object and its operand into an AndExpr or OrExpr. It evaluates that node at once, stores
 * the result in m_value and returns the same object, so the calls chain. The combination is
 * computed eagerly, not kept as a tree.
 */
package com.beltavia.utc.calc.tools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Expr implements Evaluator {

	// 
	// member fields
	//
	
	/* static */
	private final static Logger LOGGER = LoggerFactory.getLogger(Expr.class);

	/* dynamic */
	private boolean m_value;



	
	static class AndExpr implements Evaluator {
		private final Evaluator e1;
		private final Evaluator e2;

		public AndExpr(Evaluator e1, Evaluator e2) {
			this.e1 = e1;
			this.e2 = e2;
		}

		@Override
		public boolean evaluate() {
			return e1.evaluate() && e2.evaluate();
		}
	}

	static class OrExpr implements Evaluator {
		private final Evaluator e1;
		private final Evaluator e2;

		public OrExpr(Evaluator e1, Evaluator e2) {
			this.e1 = e1;
			this.e2 = e2;
		}

		@Override
		public boolean evaluate() {
			return e1.evaluate() || e2.evaluate();
		}
	}
	

	// 
	// "public" methods
	//
	public Expr(boolean value) {
		m_value = value;
	}
	public Expr(Expr expr) {
		m_value = expr.v();
	}
	public Expr and(boolean value) {
		// AndExpr reads this object's current m_value through evaluate() before the assignment
		// overwrites it.
		m_value = new AndExpr(this, new Expr(value)).evaluate();
		return this;
	}
	public Expr and(Expr e) {
		m_value = new AndExpr(this, e).evaluate();
		return this;
	}
	public Expr or(boolean value) {
		m_value = new OrExpr(this, new Expr(value)).evaluate();
		return this;
	}
	public Expr or(Expr e) {
		m_value = new OrExpr(this, e).evaluate();
		return this;
	}
	/**
	 * Negates the value in place and returns this object, so later calls see the inverted state.
	 */
	public Expr not() {
		m_value = ! m_value;
		return this;
	}
	@Override
	public boolean evaluate() {
        return m_value;
    }

	public boolean v() {
		return m_value;
	}

	public static void main(String[] args) {
		// Trace: true.and(false) gives false; the inner chain gives false.and(false), which is
		// false; false.and(false) leaves false, so this prints false.
		Expr e = new Expr(true).and(false).and(new Expr(false).and(false).v());
		System.out.println(e.v());
	}
}
