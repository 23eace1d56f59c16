/*
 * Response payload whose result nests a ResultBean holding the scene list, an untyped mutex_data
 * value and a version string.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ResPayload;

import java.util.List;

public class GetScenesRes extends ResPayload {
    public String status;
    public String msg;
    public ResultBean result;

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing GetScenesRes. Its fields
     * are package-private and reached from elsewhere through the accessors.
     */
    public class ResultBean {
        List<SceneBean> scenes;
        /**
         * Declared as Object, so no structure is imposed on this value here.
         */
        Object mutex_data;
        String version;

        public Object getMutex_data() {
            return mutex_data;
        }

        public List<SceneBean> getScenes() {
            return scenes;
        }

        public String getVersion() {
            return version;
        }

        public void setMutex_data(Object mutex_data) {
            this.mutex_data = mutex_data;
        }

        public void setScenes(List<SceneBean> scenes) {
            this.scenes = scenes;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
