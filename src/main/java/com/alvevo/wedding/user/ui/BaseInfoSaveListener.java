package com.alvevo.wedding.user.ui;

import org.jetbrains.annotations.NotNull;

/**
 * description ：基本资料选择后保存，position 为 BaseInfoType 的序号
 */
public interface BaseInfoSaveListener {

    void onSave(int position, @NotNull Object data);
}
