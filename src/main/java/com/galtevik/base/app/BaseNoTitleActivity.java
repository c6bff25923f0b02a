package com.galtevik.base.app;

/**
 * Base of the screens that draw no title bar: AbstractBaseActivity under the name its users give.
 */
public abstract class BaseNoTitleActivity extends AbstractBaseActivity {
}
