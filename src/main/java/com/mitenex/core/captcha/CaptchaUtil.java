/*
 * serveImage makes a new challenge for each image request and stores its answer in the session.
 * check later consumes that answer and counts each success, and isEnabled reads the count to
 * decide whether a challenge is still required. An image must therefore be served in the same
 * session before check can pass.
 */
package com.mitenex.core.captcha;

import com.mitenex.core.props.PropsValues;
import com.mitenex.core.util.WebKey;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 验证码工具类（simplecaptcha）。图片文字由PinNumberTextProducer产生、CustomCaptchaWordRender绘制，
 * 文字保存在session的WebKey.CAPTCHA_TEXT中，check时与请求参数captchaText比较。
 * captcha.max.challenges：0表示始终需要验证码，正数表示通过该次数后不再需要，负数表示不需要。
 */
public class CaptchaUtil {

	public static final String CAPTCHA_TEXT_PARAM = "captchaText";

	private static final String _TAGLIB_PATH = "/pages/taglib/ui/captcha/captcha.jsp";

	public static void check(HttpServletRequest request) throws CaptchaTextException {
		// When no challenge is required, check returns without reading or clearing anything in the
		// session.
		if (!isEnabled(request)) {
			return;
		}

		HttpSession session = request.getSession();
		String captchaText = (String) session.getAttribute(WebKey.CAPTCHA_TEXT);
		String text = request.getParameter(CAPTCHA_TEXT_PARAM);

		// 验证码只能使用一次
		session.removeAttribute(WebKey.CAPTCHA_TEXT);

		// A missing session answer fails the same way as a wrong entry; that happens when no image
		// was served or an earlier check already consumed it. A null parameter also fails, because
		// equals(null) is false.
		if (captchaText == null || !captchaText.equals(text)) {
			throw new CaptchaTextException();
		}

		if (PropsValues.CAPTCHA_MAX_CHALLENGES > 0) {
			Integer count = (Integer) session.getAttribute(WebKey.CAPTCHA_COUNT);

			// Only successful checks are counted. With a maximum of 3, for example, isEnabled sees
			// a count of 3 after the third success and stops requiring the captcha.
			session.setAttribute(WebKey.CAPTCHA_COUNT, count == null ? 1 : count + 1);
		}
	}

	public static String getTaglibPath() {
		return _TAGLIB_PATH;
	}

	public static boolean isEnabled(HttpServletRequest request) {
		if (PropsValues.CAPTCHA_MAX_CHALLENGES > 0) {
			Integer count = (Integer) request.getSession().getAttribute(WebKey.CAPTCHA_COUNT);

			return count == null || count < PropsValues.CAPTCHA_MAX_CHALLENGES;
		}

		return PropsValues.CAPTCHA_MAX_CHALLENGES == 0;
	}

	public static void serveImage(HttpServletRequest request, HttpServletResponse response) throws IOException {
		nl.captcha.Captcha captcha = new nl.captcha.Captcha.Builder(PropsValues.CAPTCHA_ENGINE_SIMPLECAPTCHA_WIDTH,
				PropsValues.CAPTCHA_ENGINE_SIMPLECAPTCHA_HEIGHT)
				.addBackground().addText(new PinNumberTextProducer(), new CustomCaptchaWordRender()).addNoise().build();

		request.getSession().setAttribute(WebKey.CAPTCHA_TEXT, captcha.getAnswer());

		response.setContentType("image/png");
		response.setHeader("Cache-Control", "no-cache");

		OutputStream os = response.getOutputStream();

		ImageIO.write(captcha.getImage(), "png", os);

		os.flush();
	}
}
