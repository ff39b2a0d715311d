/*
 * Save callbacks for partner requirements, carrying either a text, a numeric value or a parameter
 * map.
 */
package com.alvevo.wedding.user.ui;

import java.util.HashMap;

/**
 * description ：择偶要求选择后保存，type 为 RequireInfoType 的序号
 */
public interface RequireInfoSaveListener {

    void saveText(int type, String text);

    void saveValue(int type, int value);

    void saveParams(HashMap<String, Object> params);
}
