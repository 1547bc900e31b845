// Stand-in for libGDX's Android backend of this code's age (the real one needs OpenGL and native code);
// written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Gdx.input: hands the view's touches and the activity's key downs to the input processor as they
 * arrive (on the main thread), and keeps roll and pitch from the accelerometer and magnetic field.
 */
class AndroidInput implements Input, SensorEventListener {
	private final SensorManager sensorManager;
	private InputProcessor processor;
	private boolean catchBack;

	private final float[] gravity = new float[3];
	private final float[] geomagnetic = new float[3];
	private boolean hasGravity;
	private boolean hasGeomagnetic;
	private final float[] rotation = new float[9];
	private final float[] orientation = new float[3];
	private float roll;
	private float pitch;

	AndroidInput(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public float getRoll() {
		return roll;
	}

	@Override
	public float getPitch() {
		return pitch;
	}

	/**
	 * Returns true when the event must not reach the activity (a caught Back key).
	 */
	boolean keyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && processor != null) {
			processor.keyDown(event.getKeyCode());
		}
		return catchBack && event.getKeyCode() == Keys.BACK;
	}

	/**
	 * Coordinates are view pixels with y down; the pointer is Android's pointer id; button is 0.
	 */
	void touchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			if (processor != null) {
				processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (processor != null) {
				processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (processor != null) {
					processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// The gesture ends for every pointer still down.
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (processor != null) {
					processor.touchUp((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
				}
			}
			break;
		}
	}

	void registerSensors() {
		register(Sensor.TYPE_ACCELEROMETER);
		register(Sensor.TYPE_MAGNETIC_FIELD);
	}

	private void register(int type) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	void unregisterSensors() {
		sensorManager.unregisterListener(this);
	}

	/**
	 * Roll and pitch stay 0 until both sensors have reported.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			System.arraycopy(event.values, 0, gravity, 0, 3);
			hasGravity = true;
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			System.arraycopy(event.values, 0, geomagnetic, 0, 3);
			hasGeomagnetic = true;
		}
		if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			SensorManager.getOrientation(rotation, orientation);
			pitch = (float) Math.toDegrees(orientation[1]);
			roll = (float) Math.toDegrees(orientation[2]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
