package com.alvevo.wedding.cp;

/**
 * Codes run 1 to 7, so use getValue, not ordinal(): Main is ordinal 0 but code 1.
 */
public enum SayHelloFrom {
    Main(1),
    Profile(2),
    Dynamic(3),
    DynamicDetail(4),
    Preview(5),
    IM(6),
    TopicDetail(7);

    private final int code;

    SayHelloFrom(int i) {
        this.code = i;
    }

    public final int getValue() {
        return code;
    }
}
