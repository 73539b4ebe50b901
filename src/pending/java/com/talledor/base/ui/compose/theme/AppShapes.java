/*
 * Builds a fixed set of rounded-corner shapes once, in the field initializers and the constructor.
 * The button, chip and tiny shapes are exposed through getters, and so is a Material Shapes set
 * built from them. Corner radii are literal dp values except the button radius, which is read from
 * DdsColors when the object is constructed.
 */
package com.talledor.base.ui.compose.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

import designsystem.DdsColors;

public final class AppShapes {
  
  private final RoundedCornerShape materialShapes = RoundedCornerShapeKt.RoundedCornerShape-a9UjIt4$default(Dp.constructor-impl((float)24), Dp.constructor-impl((float)24), 0.0F, 0.0F, 12, null);

  private final RoundedCornerShape buttonShape;
  
  private final RoundedCornerShape chipShape;
  
  private final RoundedCornerShape dialogShape;
  
  private final RoundedCornerShape smallShape;
  
  private final RoundedCornerShape tinyShape;
  
  private final RoundedCornerShape pillShape;
  
  private final Shapes shapes;
  
  public final Shapes getShapes() {
    return this.shapes;
  }
  
  public AppShapes() {
    // This same object becomes the small shape of the Shapes set below, so both getters yield one
    // radius.
    this.buttonShape = RoundedCornerShapeKt.RoundedCornerShape-0680j_4(DdsColors.INSTANCE.c().a());
    this.chipShape = RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp.constructor-impl((float)16));
    this.dialogShape = RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp.constructor-impl((float)16));
    this.smallShape = RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp.constructor-impl((float)12));
    this.tinyShape = RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp.constructor-impl((float)8));
    this.pillShape = RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp.constructor-impl((float)2));
    // Material Shapes takes small, medium and large in that order: here the button shape, the 16
    // dp chip shape, and a separate 24 dp shape that no getter returns on its own.
    this.shapes = new Shapes(this.buttonShape, this.chipShape, RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp.constructor-impl((float)24)));
  }
  
  public final RoundedCornerShape getButtonShape() {
		return this.buttonShape;
	}
	
  public final RoundedCornerShape getChipShape() {
		return this.chipShape;
	}
	
	public final RoundedCornerShape getTinyShape() {
		return this.tinyShape;
	}
}
