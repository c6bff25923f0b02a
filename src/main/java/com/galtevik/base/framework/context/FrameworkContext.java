package com.galtevik.base.framework.context;

/**
 * The name the title bases and the wrapper use for {@link com.galtevik.base.framework.FrameworkContext}.
 */
public interface FrameworkContext extends com.galtevik.base.framework.FrameworkContext {
}
