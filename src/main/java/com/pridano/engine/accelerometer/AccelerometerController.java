/*
 * Turns device tilt into two axes in the range -1 to 1. Raw roll and pitch are shifted by 180
 * degrees, and calibrate stores the current pose as neutral. getX and getY divide the offset from
 * that pose by a range that shrinks as sensitivity grows, clamp the result, and negate it when
 * invert is set.
 */
package com.pridano.engine.accelerometer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

public class AccelerometerController {
    private AccelerometerCalibration calibration;
    private final boolean invert;

    public AccelerometerController(float sensitivityX, float sensitivityY, boolean invert) {
        // Neutral roll and pitch start at 180, the shifted value of a zero reading, until
        // calibrate is called.
        this.calibration = new AccelerometerCalibration(sensitivityX, sensitivityY);
        this.invert = invert;
    }

    public void update(float delta) {

    }

    /**
     *
     * Calibration of X, and Y
     *
     */
    public void calibrate() {
        calibration.setRoll(getRoll());
        calibration.setPitch(getPitch());
    }



    public AccelerometerCalibration getCalibration() {
        return calibration;
    }

    /**
     * Returns the device roll shifted by 180 degrees.
     *
     * @return Value from 0 to 360 ( 180 is standing).
     */
    private float getRoll() {
        return Gdx.input.getRoll() + 180;
    }



    /**
     * Returns the device pitch shifted by 180 degrees.
     *
     * @return the current pitch in degrees, offset by 180
     */
    private float getPitch() {
        return Gdx.input.getPitch() + 180;
    }


    public float getY() {
        float neutralRoll = this.calibration.getRoll();
        float roll = getRoll();

        // Sensitivity 0 gives a 50 degree range and 1 gives 10. At 0.5 the range is 30, so a roll
        // 15 degrees past neutral yields 0.5.
        float range = 50 - 40 * calibration.getSensitivityY(); // vary angle

        // The wrapped difference avoids a jump at the 0/360 seam: roll 350 against neutral 10
        // gives -20 rather than 340.
        float diff = angleDifference(roll, neutralRoll);
        float diffNormalized = diff / range;
        if(diffNormalized > 1)
            diffNormalized = 1;
        else if(diffNormalized < -1)
            diffNormalized = -1;

        if (invert) {
            diffNormalized = -diffNormalized;
        }

        return diffNormalized;
    }

    public float getX() {
        // range goes from 50 degrees (sensitivity 0) down to 10 degrees (sensitivity 1)
        float range = 50 - calibration.getSensitivityX() * 40;
        float myValue;
        float neutralValue;

        float diff;

        float roll = getRoll();

        // Pitch is used as read for roll in [45, 225). For roll below 45 or from 225 up, the pitch
        // and the stored neutral are both negated.
        if(roll < 225 && roll >= 135) {
            myValue = getPitch();
            neutralValue = calibration.getPitch();
        }
        else if(roll < 45 || roll >= 315) {
            myValue = -getPitch();
            neutralValue = -calibration.getPitch();
        }
        else if(roll < 135 && roll >= 45) {
            myValue = getPitch();
            neutralValue = calibration.getPitch();
        }
        else {
            myValue = -getPitch();
            neutralValue = -calibration.getPitch();
        }



        // Unlike getY, this is a plain subtraction with no wrap, taken as neutral minus current.
        // In the as-read case, a pitch 10 above neutral gives -10, or -0.5 at range 20.
        diff = neutralValue - myValue;

        float diffNormalized = diff / range;

        if(diffNormalized > 1)
            diffNormalized = 1;
        else if(diffNormalized < -1)
            diffNormalized = -1;


        if (invert) {
            diffNormalized = -diffNormalized;
        }

        return diffNormalized;
    }

    private float angleDifference(float a1, float a2)
    {
        return MathUtils.atan2(MathUtils.sinDeg(a1 - a2), MathUtils.cosDeg(a1 - a2)) * MathUtils.radiansToDegrees;
    }


}
