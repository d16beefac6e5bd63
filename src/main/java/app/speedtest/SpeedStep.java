/*
 * Mutable pair of an int step type, starting at -1, and an int data value.
 */
package app.speedtest;

public class SpeedStep {
    public int stepType = -1;

    public int data;

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
