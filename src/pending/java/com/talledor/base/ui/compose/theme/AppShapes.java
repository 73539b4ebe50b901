package com.talledor.base.ui.compose.theme;

import androidx.compose.material.g1_2;

import j0.f_2;
import j0.g_2;

import j1.h_2;

/**
 * Each shape is created once per instance and shared by every call to its getter.
 */
public final class AppShapes {
  
  private final f_2 materialShapes = g_2.g(h_2.i((float)24), h_2.i((float)24), 0.0F, 0.0F, 12, null);

  private final f_2 buttonShape;
  
  private final f_2 chipShape;
  
  private final f_2 dialogShape;
  
  private final f_2 smallShape;
  
  private final f_2 tinyShape;
  
  private final f_2 pillShape;
  
  private final g1_2 shapes;
  
  public final g1_2 getShapes() {
    return this.shapes;
  }
  
  public AppShapes() {
    this.buttonShape = g_2.e(x3.a_2.a.c().a());
    this.chipShape = g_2.e(h_2.i((float)16));
    this.dialogShape = g_2.e(h_2.i((float)16));
    this.smallShape = g_2.e(h_2.i((float)12));
    this.tinyShape = g_2.e(h_2.i((float)8));
    this.pillShape = g_2.e(h_2.i((float)2));
    // Must stay after buttonShape and chipShape are assigned; placed earlier, it would read them
    // as null.
    this.shapes = new g1_2(this.buttonShape, this.chipShape, g_2.e(h_2.i((float)24)));
  }
  
  public final f_2 getButtonShape() {
		return this.buttonShape;
	}
	
  public final f_2 getChipShape() {
		return this.dialogShape;
	}
	
	public final f_2 getTinyShape() {
		return this.tinyShape;
	}
}
