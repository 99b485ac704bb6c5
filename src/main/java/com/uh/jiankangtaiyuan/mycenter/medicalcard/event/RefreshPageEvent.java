/*
 * Empty marker event; the hospital-type screen closes itself whenever it receives one.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard.event;

public class RefreshPageEvent {
}
