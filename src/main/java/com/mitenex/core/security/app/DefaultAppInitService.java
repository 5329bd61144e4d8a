/*
 * Supplies the application's identity from settings and registers one menu through the given
 * AppMenuInitService.
 */
package com.mitenex.core.security.app;

import com.mitenex.core.props.PropsUtil;

/**
 * 默认的应用初始化服务（app.init.service.class）：名称、描述、版本取自 app.name、
 * app.description、app.version，并向平台注册应用的根菜单。
 */
public class DefaultAppInitService extends AppInitService {

	private static final long serialVersionUID = 1L;

	@Override
	public String awareMyName() {
		return PropsUtil.get("app.name");
	}

	@Override
	public String awareMyDescription() {
		return PropsUtil.get("app.description");
	}

	@Override
	public float awareMyVersion() {
		// Defaults to 1.0 when the setting is missing; a non-numeric value throws
		// NumberFormatException.
		return Float.parseFloat(PropsUtil.get("app.version", "1.0"));
	}

	@Override
	public void initMyMenu(AppMenuInitService ms, String appid) {
		// Name and description are read from settings again on each call.
		ms.addAppMenu(appid, null, awareMyName(), awareMyDescription());
	}
}
