/*
 * A serializable holder that pairs an action name with the boolean mutilLanguage flag. It offers
 * plain getters and setters with no validation or defaults beyond null and false.
 */
package com.mitenex.core.security.permission;

import java.io.Serializable;

/**
 * model resource action value
 * <p>
 * 
 */
public class ModelResourceActionProperty implements Serializable{

	private static final long serialVersionUID = 1L;

	private String name;

	private boolean mutilLanguage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isMutilLanguage() {
		return mutilLanguage;
	}

	public void setMutilLanguage(boolean mutilLanguage) {
		this.mutilLanguage = mutilLanguage;
	}
}
