/*
 * Hands out one shared FeedbackService, created when this class loads.
 */
package com.cydalin.business.feedback;

public class FeedbackFactory {
    private static final FeedbackService service = new FeedbackService();

    public static FeedbackService getInstance() {
        return service;
    }
}
