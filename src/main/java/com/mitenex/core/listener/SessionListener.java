/*
 * Reacts to servlet session lifecycle events: creation does nothing, and each destroyed session is
 * passed to CASClient.sessionInvalide.
 */
package com.mitenex.core.listener;

import com.mitenex.core.security.cas.CASClient;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SessionListener implements HttpSessionListener {

  @Override
  public void sessionCreated(HttpSessionEvent event) {
  }

  @Override
  public void sessionDestroyed(HttpSessionEvent event) {
    CASClient.sessionInvalide(event.getSession());
  }

}
