/*
 * Stand-in for the cocos2d-x 2.x engine's GL view, which is not part of this project:
 * a plain GLSurfaceView that renders nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		// There is no GLES 2 context setup, unlike the engine's view.
		super(context);
	}
}
