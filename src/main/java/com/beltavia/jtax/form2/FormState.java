/*
 * Mutable per-form state: a title, a kind, a flag bit set, a validation status and a required
 * marker.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.validation.result.status.ValidationStatus;

/**Veränderliche Eigenschaften eines Formulars.
 *
 */

public class FormState  {
  private int kind = 0;
  /**
   * Flags start at 1, and setFlags replaces a negative value with 2.
   */
  private int flags = 1;
  private ValidationStatus status = ValidationStatus.OK;
  //Flag, das die Form als 'Pflicht' bewertet.
  private boolean required = false;
  private String title;

  public FormState() {}

  public FormState(String theTitle, int theKind, int theFlags, boolean required) {
    setTitle(theTitle);
    setKind(theKind);
    setFlags(theFlags);
    setRequired(required);
  }

	/** Creates a copy of title, kind and required flag.
	 * Flags and status are not copied.
	 */
	public FormState(FormState form) {
		// In the copy, flags stay at their default of 1 and status stays OK.
		setTitle(form.getTitle());
    setKind(form.getKind());
    setRequired(form.isRequired());
	}

	public String getTitle() { return title; }
	public void setTitle(String t) { this.title = t; }

	public int getKind() {	return kind; }
	public void setKind(int k) { this.kind = k; }

	public int getFlags() { return flags; }
	public void setFlags(int flags) {
    this.flags  = flags;
    if (this.flags < 0) {
      this.flags = 2;
    }
  }

	public boolean isRequired() {
	  return required;
	}

	public void setRequired(boolean required) {
	  this.required = required;
	}

  public void addFlags(int f) {
    // Bits are OR-ed in: flags 1 with addFlags(4) gives 5; unlike setFlags, no negative check is
    // made here.
    flags |= f;
  }

  public void removeFlags(int f) {
    flags &= ~f;
  }

  public boolean hasFlag(int f) {
    // True if any bit of f is set: with flags 5, hasFlag(6) is true because bit 4 matches.
    return ((flags & f) != 0);
  }

  public boolean isKind(int k) {
    return this.kind == k;
  }

  @Override
public String toString() {
    // May return null, since title has no default.
    return getTitle();
  }

  public ValidationStatus getStatus() {
    return status;
  }

  public void setStatus(ValidationStatus status) {
    this.status = status;
  }
}
