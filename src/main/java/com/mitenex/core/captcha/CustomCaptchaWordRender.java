/*
 * Draws the captcha word onto a SimpleCaptcha image in a single font and colour, both read from
 * properties when the renderer is built; the defaults are Arial, italic, size 30.
 */
package com.mitenex.core.captcha;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.GetterUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import nl.captcha.text.renderer.WordRenderer;

public class CustomCaptchaWordRender implements WordRenderer{
	
	private String fontName = GetterUtil.getString(PropsUtil.get("captcha.engine.simplecaptcha.word.custom.render.font.name"), "Arial");
    private int fontStyle = GetterUtil.getInteger(PropsUtil.get("captcha.engine.simplecaptcha.word.custom.render.font.style"), Font.ITALIC);
    private int fontSize = GetterUtil.getInteger(PropsUtil.get("captcha.engine.simplecaptcha.word.custom.render.font.size"), 30);
    private Color color;
    
    public CustomCaptchaWordRender(){
    	// An empty colour property array is turned into null, so the fallback of three equal 0x0c
    	// components is used.
    	int[] vals = GetterUtil.getIntegerValues(PropsUtil.getArray("captcha.engine.simplecaptcha.word.custom.render.font.color").length==0?null:
    			PropsUtil.getArray("captcha.engine.simplecaptcha.word.custom.render.font.color"), 
    			new int[]{0x0c,0x0c,0x0c});
    	
    	// Three values, each from 0 to 255, are expected: fewer throw
    	// ArrayIndexOutOfBoundsException, and out-of-range values make Color throw.
    	color = new Color(vals[0], vals[1], vals[2]);
    }
    
	@Override
	public void render(String word, BufferedImage image) {
		int height = image.getHeight();
		Graphics graphics = image.getGraphics();
		graphics.setColor(color);
		graphics.setFont(new Font(fontName, fontStyle, fontSize));
		// The text starts 5 pixels from the left with its baseline 5 pixels above the bottom, so
		// on an image 50 pixels high the baseline is at y=45.
		graphics.drawString(word, 5, height - 5);
		graphics.dispose();
	}

}
