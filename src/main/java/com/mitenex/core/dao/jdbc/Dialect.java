/*
 * One-method contract through which a dialect answers supportsLimit.
 */
package com.mitenex.core.dao.jdbc;

public interface Dialect {
    public boolean supportsLimit();
}
