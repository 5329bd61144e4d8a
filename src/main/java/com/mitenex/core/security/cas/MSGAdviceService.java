/*
 * Per-user error, info and warning message lists that CASClient stores in session.
 */
package com.mitenex.core.security.cas;

import java.util.List;

public interface MSGAdviceService {

	List<String> getErrMsg(String userCode);

	List<String> getInfoMsg(String userCode);

	List<String> getWarMsg(String userCode);

}
