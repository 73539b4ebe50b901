package com.talledor.base.ui.compose.theme;

/**
 * Fixed sizes, each computed once per instance from a raw number through Compose's Dp constructor
 * (androidx.compose.ui.unit.Dp, which keeps the number as is); getters return the stored value. Fields without a getter are readable only inside this class.
 */
public final class AppDimensions {
  private final float buttonHeight = (float) 48;
	private final float iconSize = (float) 24;
	private final float smallIconSize = (float) 24;
  private final float margin = (float) 16;
	private final float spacing = (float) 8;
  private final float touchTarget = (float) 48;
  private final float tabHeight = (float) 44;
  private final float fieldHeight = (float) 40;
  private final float cardHeight = (float) 50;
  private final float fabSize = (float) 48;
  private final float strokeWidth = (float) 2;
	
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
