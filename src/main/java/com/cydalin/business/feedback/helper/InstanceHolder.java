/*
 * The class initializer builds the manager once, on first access to instance.
 */
package com.cydalin.business.feedback.helper;

/**
 * 持有共享的 FeedbackImageManager 实例
 */
class InstanceHolder {

    static final FeedbackImageManager instance;

    static {
        instance = new FeedbackImageManager();
    }

}
