package com.mitenex.core.page;

import java.io.Serializable;

/**
 * A single filter condition: a property and its value.
 */
public abstract interface PageFilter extends Serializable
{
  public abstract String getProperty();

  public abstract String getValue();

  /**
   * Filters are kept in hash sets, so these decide which filters count as duplicates.
   */
  public abstract boolean equals(Object other);

  public abstract int hashCode();

  public abstract String toString();
}
