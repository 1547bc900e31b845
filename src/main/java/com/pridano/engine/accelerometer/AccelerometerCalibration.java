package com.pridano.engine.accelerometer;

/**
 * Holds the neutral roll and pitch in the controller's 0 to 360 scale, plus a sensitivity per
 * axis.
 */
public class AccelerometerCalibration {
    private float roll;
    private float pitch;
    /**
     * Not read or written by the controller.
     */
    public float y;

    // can be from 0 to 1
    private float sensitivityX;
    private float sensitivityY;

    public AccelerometerCalibration(float roll, float pitch, float sensitivityX, float sensitivityY) {
        this.roll = roll;
        this.pitch = pitch;
        this.sensitivityX = sensitivityX;
        this.sensitivityY = sensitivityY;
    }

    /**
     * created calibration in auto mode. Roll automatically =180 Pitch = 180.
     */
    public AccelerometerCalibration(float sensitivityX, float sensitivityY) {
        // Roll and pitch 180 are the controller's neutral values, since it adds 180 to the raw ones.
        this.roll = 180;
        this.pitch = 180;
        this.sensitivityX = sensitivityX;
        this.sensitivityY = sensitivityY;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setSensitivityX(float sensitivityX) {
        this.sensitivityX = sensitivityX;
    }

    public void setSensitivityY(float sensitivityY) {
        this.sensitivityY = sensitivityY;
    }

    public float getSensitivityX() {
        return sensitivityX;
    }

    public float getSensitivityY() {
        return sensitivityY;
    }


}
