/*
 * Holds the single SceneManager instance, created when this class first initializes.
 */
package com.cydalin.business.scene.listener;

class ListenerHolder {
    static final SceneManager INSTANCE = new SceneManager();
}
