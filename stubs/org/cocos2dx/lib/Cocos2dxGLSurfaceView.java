// Stand-in for the cocos2d-x engine's GL view (the engine and its renderer are not rebuilt here):
// a GLSurfaceView with no renderer that keeps its text field and whether the game is paused.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxEditText mTextField;
	private boolean mPaused;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText textField) {
		mTextField = textField;
	}

	public Cocos2dxEditText getTextField() {
		return mTextField;
	}

	// With no renderer there is no GL thread to pause or resume: only the state is kept.
	@Override
	public void onPause() {
		mPaused = true;
	}

	@Override
	public void onResume() {
		mPaused = false;
	}

	public boolean isPaused() {
		return mPaused;
	}
}
