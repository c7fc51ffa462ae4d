/*
 * Holds one labelled score for display; base, ratio, offset and count are filled in by setters
 * after construction.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ScoreItem {
  public String label;
  public float value;
  public float base;
  public float ratio;
  public float offset;
  public boolean percent;
  public int count;

  public ScoreItem(){}

  public ScoreItem(String label, float value,boolean percent) {
    this.label = label;
    this.value = value;
    this.percent = percent;
  }

  public float getBase() {
    return base;
  }

  public int getCount() {
    return count;
  }

  /**
   * In percent mode this formats ratio, not value, to one decimal place: ratio 0.256 gives
   * "25.6%". Otherwise value is printed unformatted, so 3 prints as "3.0".
   */
  public String formatValue(){
    NumberFormat nf = new DecimalFormat("0.0");
    if (percent) {
      return nf.format(ratio * 100F) + "%";
    }
    return String.valueOf(value);
  }

  public String getLabel() {
    return label;
  }

  public float getValue() {
    return value;
  }

  public void setBase(float base) {
    this.base = base;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setOffset(float offset) {
    this.offset = offset;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }
}
