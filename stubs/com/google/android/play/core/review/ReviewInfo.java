package com.google.android.play.core.review;

/**
 * Stand-in for Play's ReviewInfo: the token a review request gives and a review flow takes.
 */
public class ReviewInfo {
}
