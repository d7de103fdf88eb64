package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.IMessageDescriptor;
import com.beltavia.core.consistency.impl.jaxb.MessageDescriptorType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of IMessageDescriptor.
 *
 */
public class MessageDescriptor extends MessageDescriptorType
    implements IMessageDescriptor {

	private final static Logger LOGGER = LoggerFactory.getLogger(MessageDescriptor.class);
	
    /**
	 * Default-Descriptor. Key und Parameter werden ermittelt.
	 */
    public final static MessageDescriptor EMPTY = new MessageDescriptor();
	
	/**
	 * Referenz auf das parent der Node, die diesen descriptor als message-descriptor haben.
	 */
	@XmlTransient
	private AbstractNode parent;
	
	/**
	 * Only the parent is kept. setDomainContext and getKey rely on it being set beforehand.
	 */
	public void initialize(ConsistencyModel consistencyModel, IDomainModel domainModel, AbstractNode parent) {
		// parent-Referenz setzen
		this.parent = parent;
	}
	
	public void setDomainContext(IDomainContext ctx) {
		
		// Parameters without a value are skipped. A parse failure is only logged, so the remaining
		// parameters are still parsed.
		if (getParams()!=null) {
			for (ExpressionString exp : getParams()) {
				if (exp.getValue()!=null) {					
					try {
						exp.parse(ctx, parent, parent.getOriginEntity());
					}
					catch (ParseException e) {
						LOGGER.warn("Invalid active-expression.", e);
					}
				}
			}
		}
				
	}
	
	/**
	 * Liefert die Parameter-Values. Werden keine Parameter angegeben, 
	 * so wird eine leer Liste zurückgegeben.
	 */
	@Override
	public List<Object> getParamValues(IDataContext ctx) {
		if (getParams()!=null) {
			List<Object> result = new ArrayList<Object>(getParams().size());
			for (ExpressionString exp : getParams()) {
				// An unparsed parameter contributes null, which keeps the result positions aligned
				// with getParams.
				Object value = exp.getExpression()!=null ? exp.getExpression().eval(ctx): null;				
				result.add(value);
			}
			return result;
		}
		return Collections.emptyList();
	}

	@Override
	public String getKey() {		
		String result = super.getKey();
		// The parent path is expected to start with a separator, e.g. "/order/address" yields the
		// key "order.address".
		if (StringUtils.isBlank(result)) {
			// ggf. aus dem Pfad des parents (ohne führenden Separator) ermitteln
			result = parent.getPath().substring(1).replace("/",".");
		}
		
		return result;
	}

	private String getExplicitKey() {
		return super.getKey();
	}

	public void mergeIn(MessageDescriptor other) {
		
		// Only an explicit key in other replaces the current key; a blank key in other keeps it.
		if (!StringUtils.isBlank(other.getExplicitKey())) {
			setKey(other.getExplicitKey());
		}
		
		// An empty parameter list in other keeps the current parameters, and a non-empty one
		// replaces them completely.
		if (!other.getParams().isEmpty()) {			
			getParams().clear();
			getParams().addAll(other.getParams());			
		}
	}
	
    @Override
    public String toString() {
        return getClass().getSimpleName() + " [key=" + getKey() + ", params=" + getParams() + "]"; 
    }
   
	
}
