package org.cocos2dx.javascript;

// Analytics keys that getSDKConfig hands to JS (placeholders).
public class AcgConfigData {
    public static final String FLURRY_KEY = "flurry-key-placeholder";
    public static final String THINKING_DATA_KEY = "thinking-data-key-placeholder";
}
