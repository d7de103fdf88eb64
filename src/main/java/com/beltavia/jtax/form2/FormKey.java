package com.beltavia.jtax.form2;

/**Schlüssel eines Formulars.
 *
 */
public class FormKey  {
  private String id;

  // Level und Index des Formulars.
  private int level;
  private int index;

  /**
   * With only an id given, the level is 0 and the index is -1.
   */
  public FormKey(String theId) {
    this(theId, 0, -1);
  }

  public FormKey(String theId, int theIndex) {
    this(theId, 0, theIndex);
  }

  public FormKey(String theId, int theLevel, int theIndex) {
    this.id = theId;
    this.level = theLevel;
    this.index = theIndex;
  }

  public String getId() {
    return id;
  }

  public int getLevel() {
    return level;
  }

  public int getIndex() {
    return index;
  }

  /**
   * The level is left out, as in equals. A negative index adds nothing. For example, id hash h
   * with index 3 gives (h + 3) * 29, and index -1 counts as 0.
   */
  @Override
  public int hashCode() {
    int result = id.hashCode();
    result += (index >= 0) ? index : 0;
    result *= 29;
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof FormKey) {
      FormKey key = (FormKey)o;

      // Only id and index are compared; keys that differ only in level are equal.
      if (!this.getId().equals(key.getId())) {
        return false;
      } else if (getIndex() != key.getIndex()) {
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Form id: ").append(id);
    sb.append("; level: ").append(level);
    sb.append("; index: ").append(index);
    return sb.toString();
  }
  
  /**
   * Returns a new key and leaves this one unchanged.
   */
  public FormKey withIndex(int idx) {
    return new FormKey(this.id, this.level, idx);
  }
}
