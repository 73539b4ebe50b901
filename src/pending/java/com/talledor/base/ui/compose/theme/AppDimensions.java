package com.talledor.base.ui.compose.theme;

import j1.h_2;

/**
 * Fixed sizes, each computed once per instance from a raw number through h_2.i; getters return the
 * stored value. Fields without a getter are readable only inside this class.
 */
public final class AppDimensions {
  private final float buttonHeight = h_2.i((float) 48);
	private final float iconSize = h_2.i((float) 24);
	private final float smallIconSize = h_2.i((float) 24);
  private final float margin = h_2.i((float) 16);
	private final float spacing = h_2.i((float) 8);
  private final float touchTarget = h_2.i((float) 48);
  private final float tabHeight = h_2.i((float) 44);
  private final float fieldHeight = h_2.i((float) 40);
  private final float cardHeight = h_2.i((float) 50);
  private final float fabSize = h_2.i((float) 48);
  private final float strokeWidth = h_2.i((float) 2);
	
	public final float getIconSize() {
		return this.iconSize;
	}
	
	public final float getTouchTarget() {
		return this.touchTarget;
	}
	
	public final float getTabHeight() {
		return this.tabHeight;
	}
	
	public final float getSmallIconSize() {
		return this.smallIconSize;
	}
	
	public final float getSpacing() {
		return this.spacing;
	}
	
	public final float getFieldHeight() {
		return this.fieldHeight;
	}
	
	public final float getMargin() {
		return this.margin;
	}
}
