package com.galtevik.base.fragment;

/**
 * Marks the ButterKnife-bound screens and fragments.
 */
public interface IBaseView {
}
