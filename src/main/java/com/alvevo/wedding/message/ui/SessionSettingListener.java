package com.alvevo.wedding.message.ui;

/**
 * The items of the chat "more" dialog; the dialog calls them under the second set of names.
 */
public interface SessionSettingListener {
    void onClickAlias();

    void onClickPin(boolean isChecked);

    void onClickProfile();

    void onClickClear();

    void onClickBlock(boolean isChecked);

    void onClickFollow();

    void onClickReport();

    default void onAliasClick() {
        onClickAlias();
    }

    default void onPinChanged(boolean isChecked) {
        onClickPin(isChecked);
    }

    default void onUserClick() {
        onClickProfile();
    }

    default void onClearClick() {
        onClickClear();
    }

    default void onBlackChanged(boolean isChecked) {
        onClickBlock(isChecked);
    }

    default void onFollowClick() {
        onClickFollow();
    }

    default void onReportClick() {
        onClickReport();
    }
}
