/*
 * Converts between language ids such as zh_CN and Locale objects, falling back to the
 * default.language property when no locale is given.
 */
package com.mitenex.core.language;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.Validator;

import java.util.Locale;

public class LocaleUtil {

  public static Locale getLocale() {
    return getLocale(PropsUtil.get("default.language"));
  }

  public static Locale getLocale(String ln) {
    // zh_CN yields Locale(zh, CN) and a plain en yields Locale(en); any parts after the second are
    // ignored.
    String[] parts = ln.split("_");

    if (parts.length > 1) {
      return new Locale(parts[0], parts[1]);
    }

    return new Locale(ln);
  }

  public static String toLanguageId(Locale locale) {
    if (locale == null) {
      locale = getLocale();
    }

    String languageId = locale.getLanguage();

    if (Validator.isNotNull(locale.getCountry())) {
      languageId = languageId.concat("_");
      languageId = languageId.concat(locale.getCountry());
    }

    return languageId;
  }
}
