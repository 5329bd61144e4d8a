/*
 * Supplies the captcha text from PwdGenerator.getPinNumber, so the challenge is a generated PIN.
 */
package com.mitenex.core.captcha;

import com.mitenex.core.password.PwdGenerator;

import nl.captcha.text.producer.TextProducer;

public class PinNumberTextProducer implements TextProducer{

	@Override
	public String getText() {
		return PwdGenerator.getPinNumber();
	}

}
