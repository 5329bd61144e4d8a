package com.mitenex.core.listener;

/**
 * Hooks around a service method; both receive the call's argument array.
 */
public interface ServiceMethodListener {
  /**
   * @param args метод параметры
   */
  public void beforeProcess(Object[] args);
  
  public void afterProcess(Object[] args);
}
