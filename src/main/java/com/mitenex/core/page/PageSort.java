package com.mitenex.core.page;

import java.io.Serializable;

/**
 * A single sort instruction. Sorts are ordered by position.
 */
public abstract interface PageSort extends Serializable, Comparable<PageSort>
{
  public abstract String getProperty();

  public abstract String getOrder();

  public abstract int getPosition();

  public abstract String toString();
}
