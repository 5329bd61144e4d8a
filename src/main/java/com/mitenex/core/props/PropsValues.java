/*
 * Exposes configuration values as constants read once from PropsUtil when this class initializes,
 * so the files are loaded then and later changes are not seen. Boolean and integer values are
 * converted with GetterUtil, many with an explicit fallback argument. String values read without a
 * fallback are null when the key is absent. A failure to load dne.properties surfaces as an error
 * while initializing this class, and later uses of the class fail as well.
 */
package com.mitenex.core.props;

import com.mitenex.core.util.GetterUtil;

public class PropsValues
{
	/**
	 * Each constant is evaluated once, in textual order, during class initialization, and the
	 * first one triggers the configuration load in PropsUtil.
	 */
	public static final String JDBC_DEFAULT_POOL_PROVIDER = PropsUtil.get("jdbc.default.pool.provider");
	/**
	 * These switches pass the raw text, which is null for an absent key, together with false as
	 * the second argument to GetterUtil.get.
	 */
	public static final boolean CACHE_ENABLED = GetterUtil.get(PropsUtil.get("cache.enabled"), false);
	public static final boolean SERVICE_LISTENER_ENABLED = GetterUtil.get(PropsUtil.get("service.listener.enabled"), false);
	public static final boolean SYNCHRONOUS_ENABLED = GetterUtil.get(PropsUtil.get("synchronous.enabled"), false);
	public static final boolean AUDIT_LOG_ENABLED = GetterUtil.get(PropsUtil.get("audit.log.enabled"), false);
	/**
	 * This key is cache_type, with an underscore, unlike the dotted keys around it; a file that
	 * spells it differently leaves this null.
	 */
	public static final String CACHE_TYPE = PropsUtil.get("cache_type");
	public static final String MOBILE_AUTHENTICATE_ALGORITHM = PropsUtil.get("mobile.authenticate.algorithm");
	public static final String PASSWORDS_DIGEST_ENCODING = PropsUtil.get("passwords.digest.encoding");
	public static final boolean MOBILE_AUTHENTIC_USER_ENABLED= GetterUtil.get(PropsUtil.get("mobile.authentic.user.enabled"), false);
	public static final boolean MOBILE_AUTHENTIC_MOBILE_REL_APP_ENABLED= GetterUtil.get(PropsUtil.get("mobile.authentic.mobile.rel.app.enabled"), false);
	/**
	 * These three pass true rather than false to GetterUtil.get.
	 */
	public static final boolean MOBILE_AUTHENTIC_ADD_USER= GetterUtil.get(PropsUtil.get("mobile.authentic.add.user.enabled"), true);
	public static final boolean MOBILE_AUTHENTIC_ADD_MOBILE= GetterUtil.get(PropsUtil.get("mobile.authentic.add.mobile.enabled"), true);
	public static final boolean MOBILE_AUTHENTIC_ADD_MOBILE_REL_APP= GetterUtil.get(PropsUtil.get("mobile.authentic.add.mobile.rel.app.enabled"), true);
	/**
	 * The two-argument PropsUtil.get returns the given text when the key is absent, here an empty
	 * string instead of null.
	 */
	public static final String MOBILE_AUTHENTIC_TYPE = PropsUtil.get("mobile.authentic.type", "");

	public static final boolean SHOW_FORGET_PASSWORD = GetterUtil.get(PropsUtil.get("show.forget.password"), false);
	public static final boolean SHOW_REGISTER_ACCOUNT = GetterUtil.get(PropsUtil.get("show.register.account"), false);
	public static final boolean SHOW_MULTIPLE_LANGUAGE = GetterUtil.get(PropsUtil.get("show.multiple.language"), false);
	public static final boolean SHOW_CAPTCHA_CHECK_LOGIN_ACCOUNT= GetterUtil.get(PropsUtil.get("show.captcha.check.login_account"), false);
	public static final boolean LOGIN_CUSTOM_ENABLED= GetterUtil.get(PropsUtil.get("login.custom.enabled"), false);
	
	public static final boolean SHOW_CAPTCHA_CHECK_REGISTER_ACCOUNT = GetterUtil.get(PropsUtil.get("show.captcha.check.register_account"), false);
	public static final boolean SHOW_CAPTCHA_CHECK_FORGET_PASSWORD = GetterUtil.get(PropsUtil.get("show.captcha.check.forget_password"), false);
	public static final int CAPTCHA_MAX_CHALLENGES = GetterUtil.getInteger(PropsUtil.get("captcha.max.challenges"));
	public static final int CAPTCHA_ENGINE_SIMPLECAPTCHA_WIDTH = GetterUtil.getInteger(PropsUtil.get("captcha.engine.simplecaptcha.width"));
	public static final int CAPTCHA_ENGINE_SIMPLECAPTCHA_HEIGHT = GetterUtil.getInteger(PropsUtil.get("captcha.engine.simplecaptcha.height"));

	/**
	 * getArray splits a value on the configuration's list delimiter, a comma by default, so
	 * "en,fr" gives two entries; an absent key gives an empty array.
	 */
	public static final String[] LANGUAGE_LOCALES = PropsUtil.getArray("language.locales");
	public static final String[] SYNCHRONOUS_TABLES = PropsUtil.getArray("synchronous.tables");

	/**
	 * Role names and the permission check type fall back to fixed text when unset.
	 */
	public static final String SYSTEM_ADMIN_ROLE = PropsUtil.get("system.admin.role", "admin");
	public static final String SYSTEM_GUEST_ROLE = PropsUtil.get("system.guest.role", "guest");
	public static final String PERMISSION_CHECK_TYPE = PropsUtil.get("permission.check.type","base");
	/**
	 * The fallback "-1" is text given before conversion, so an absent key is converted the same
	 * way as a configured -1.
	 */
	public static final Short LOGIN_FIELD_ATTEMPTS = GetterUtil.getShort(PropsUtil.get("login.field.attempts", "-1"));
	public static final String LOGIN_AUTH_TYPE = PropsUtil.get("login.auth.type", "loginName");
	public static final String[] PASS_ACTION_NAMES = PropsUtil.getArray("pass.action.names");
	public static final String[] PASS_MOBILE_ACTION_NAMES = PropsUtil.getArray("pass.mobile.action.names");
	
	public static final String IMAGE_STORAGE_TYPE = PropsUtil.get("image.storage.type", "path");
	public static final String IMAGE_SERVER_URL = PropsUtil.get("image.server.url", "");
	public static final String IMAGE_DEFAULT_IMAGE= PropsUtil.get("image.default.image");
	public static final String DOC_SERVER_URL = PropsUtil.get("doc.server.url", "");
	
	/**
	 * Here the fallback is the second argument to GetterUtil.getInteger: 10240000 for the image
	 * size limit and 120 below for thumbnails.
	 */
	public static final int IG_IMAGE_MAX_SIZE = GetterUtil.getInteger(PropsUtil.get("ig.image.max.size"), 10240000);
	public static final String[] IG_IMAGE_EXTENSIONS = PropsUtil.getArray("ig.image.extensions");
	
	public static final String IMAGE_FILE_PATH_ROOT_DIR=PropsUtil.get("image.file.path.root.dir");
	
	public static final String DL_HOOK_BASE_FILE_SYSTEM_ROOT_URL=PropsUtil.get("dl.hook.base.file.system.root.url");
	public static final boolean DL_HOOK_BASE_FILE_SYSTEM_SHOW_FILE_NAME=GetterUtil.getBoolean(PropsUtil.get("dl.hook.base.file.system.show.file.name"), false);
	
	public static final int IG_IMAGE_THUMBNAIL_MAX_DIMENSION = GetterUtil.getInteger(PropsUtil.get("ig.image.thumbnail.max.dimension"), 120);
	
	
	public static final String DNE_HOME = PropsUtil.get("dne.home");
	
	/**
	 * These, like the captcha sizes above, pass only the raw text to getBoolean or getInteger, so
	 * a missing key gives whatever GetterUtil returns without a fallback.
	 */
	public static final boolean SCHEDULER_ENABLED = GetterUtil.getBoolean(PropsUtil.get("scheduler.enabled"));
	public static final String HIBERNATE_DIALECT = PropsUtil.get("hibernate.dialect");
	public static final int LUCENE_BUFFER_SIZE = GetterUtil.getInteger(PropsUtil.get("lucene.buffer.size"));
	public static final int LUCENE_COMMIT_BATCH_SIZE = GetterUtil.getInteger(PropsUtil.get("lucene.commit.batch.size"));
	public static final int LUCENE_COMMIT_TIME_INTERVAL = GetterUtil.getInteger(PropsUtil.get("lucene.commit.time.interval"));
	public static final String LUCENE_DIR = PropsUtil.get("lucene.dir");
	public static final String LUCENE_FILE_EXTRACTOR = PropsUtil.get("lucene.file.extractor");
	public static final String LUCENE_FILE_EXTRACTOR_REGEXP_STRIP = PropsUtil.get("lucene.file.extractor.regexp.strip");
	public static final int LUCENE_MERGE_FACTOR = GetterUtil.getInteger(PropsUtil.get("lucene.merge.factor"));
	public static final int LUCENE_OPTIMIZE_INTERVAL = GetterUtil.getInteger(PropsUtil.get("lucene.optimize.interval"));
	public static final boolean LUCENE_STORE_JDBC_AUTO_CLEAN_UP = GetterUtil.getBoolean(PropsUtil.get("lucene.store.jdbc.auto.clean.up"));
	public static final String LUCENE_STORE_TYPE = PropsUtil.get("lucene.store.type");
	
	public static final String BASE_PLATFORM_SERVER_URL = PropsUtil.get("base.platform.server.url");
	public static final String BASE_PLATFORM_SERVER_CONTEXT = PropsUtil.get("base.platform.server.context");
	public static final String BASE_PLATFORM_RMI_URL = PropsUtil.get("base.platform.rmi.url");
	
	/**
	 * Unlike the constants around it, this holds the key name itself, not a value read from the
	 * configuration; the setting is read by passing it to PropsUtil.get.
	 */
	public static final String MDM_DEVICE_BACKUP_ROOT = "mdm.device.backup.root";
	
	/**
	 * Reads device.offline.interval.time, without the mdm prefix that the constant name carries;
	 * the text fallback "900" applies when that key is absent.
	 */
	public static final int MDM_DEVICE_OFFLINE_INTERVAL_TIME = GetterUtil.getInteger(PropsUtil.get("device.offline.interval.time","900"));
	
	/**
	 * The key is read exactly as data.source.read.write.separte, and the value is held as a boxed
	 * Boolean.
	 */
	public static final Boolean DATA_SOURCE_READ_WRITE_SEPARATE=GetterUtil.getBoolean(PropsUtil.get("data.source.read.write.separte"), false);
	public static final String[] DATA_SOURCE_READ_METHOD_NAMES = PropsUtil.getArray("data.source.read.method.names");
	
	/**
	 * Instance identity values are plain strings, null when not configured.
	 */
	public static final String INSTANCE_ID = PropsUtil.get("instance.id");
	public static final String INSTANCE_HOST = PropsUtil.get("instance.host");
	public static final String INSTANCE_PORT = PropsUtil.get("instance.port");
}
