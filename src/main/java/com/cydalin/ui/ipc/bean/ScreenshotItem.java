package com.cydalin.ui.ipc.bean;

import java.io.File;

/**
 * 屏幕快照的实体类
 */
public class ScreenshotItem extends SelectableItem<File> {
}
