// Replacement for HTC's ConsumerIrManagerCompat: it hands on to Android's ConsumerIrManager.
package com.htc.manager;

import android.content.Context;
import android.hardware.ConsumerIrManager;

public class ConsumerIrManagerCompat {
  private final ConsumerIrManager manager;

  private ConsumerIrManagerCompat(ConsumerIrManager manager) {
    this.manager = manager;
  }

  public static ConsumerIrManagerCompat createInstance(Context context) {
    return new ConsumerIrManagerCompat(
        (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE));
  }

  public boolean hasIrEmitter() {
    return manager != null && manager.hasIrEmitter();
  }

  /** Android's manager needs no start; HTC's own service did. */
  public void start() {
  }

  /** The pattern alternates on and off times in microseconds, starting with on. */
  public void transmit(int frequency, int[] pattern) {
    manager.transmit(frequency, pattern);
  }
}
