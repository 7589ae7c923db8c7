// Stand-in for the OneSignal logger type that the entry handlers are given.
package com.onesignal;

public class w1_2 {
}
