/*
 * Blends two colors linearly, channel by channel. The red, green and blue parts of both ends are
 * cached whenever a color is set, so blend only does arithmetic. The result comes from Color.rgb,
 * so it is fully opaque.
 */
package app.permission;

import android.graphics.Color;
import android.support.annotation.ColorInt;

/**
 * 颜色梯度变化
 */
public class ColorGradient {
  public int startColor, endColor;
  public int startRed, startBlue, startGreen;
  public int endRed, endBlue, endGreen;

  public ColorGradient(@ColorInt int start, @ColorInt int end) {
    this.startColor = start;
    this.endColor = end;
    updateChannels();
  }

  public void setEndColor(@ColorInt int endColor) {
    this.endColor = endColor;
    updateChannels();
  }

  public void setStartColor(@ColorInt int startColor) {
    this.startColor = startColor;
    updateChannels();
  }

  private void updateChannels() {
    startRed = Color.red(startColor);
    startBlue = Color.blue(startColor);
    startGreen = Color.green(startColor);
    endRed = Color.red(endColor);
    endBlue = Color.blue(endColor);
    endGreen = Color.green(endColor);
  }

  public int blend(float fraction) {
    // Adding 0.5 before the int cast rounds the value. For red going from 20 to 10 at fraction
    // 0.25, the result is 20 + (-2.5 + 0.5) = 18. Fraction 0 returns the start channel and
    // fraction 1 returns the end channel.
    return Color.rgb((int) (startRed + ((endRed - startRed) * fraction + 0.5)),
        (int) (startGreen + ((endGreen - startGreen) * fraction + 0.5)),
        (int) (startBlue + ((endBlue - startBlue) * fraction + 0.5)));
  }
}
