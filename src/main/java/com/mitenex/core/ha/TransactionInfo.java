/*
 * Carries a method name and its string arguments, built from or written to a JSON object with the
 * keys method and args.
 */
package com.mitenex.core.ha;

import com.mitenex.core.util.Validator;

import java.io.Serializable;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class TransactionInfo implements Serializable {

    private static final long serialVersionUID = 188822022048030662L;

    private String method;

    private String[] args;

    public TransactionInfo(String jsonStr) {
        JSONObject json = JSONObject.fromObject(jsonStr);

        // json-lib's getString throws when the method key is absent, so every parsed info has a
        // method.
        method = json.getString("method");
        // optJSONArray gives null when args is missing, and then args stays null.
        JSONArray argsArray = json.optJSONArray("args");
        if (Validator.isNotNull(argsArray)) {
            args = new String[argsArray.size()];
            for (int i = 0; i < argsArray.size(); i++) {
                args[i] = argsArray.getString(i);
            }
        }

    }

    public TransactionInfo(String method, String[] args) {
        this.method = method;
        this.args = args;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put("method", method);
        JSONArray array = new JSONArray();
        // A null args is written as an empty array. For example, method m with null args gives
        // {"method":"m","args":[]}, which parses back to a zero-length array rather than null.
        if (Validator.isNotNull(args)) {
            for (Object obj : args) {
                array.add(obj);
            }
        }
        json.put("args", array);
        return json.toString();
    }

    public String getMethod() {
        return method;
    }

    public String[] getArgs() {
        return args;
    }

}
