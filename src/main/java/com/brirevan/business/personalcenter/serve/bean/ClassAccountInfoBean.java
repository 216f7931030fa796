/*
 * Wraps one nested ClassInfoBean that carries a school's coordinates, name, grade and class. The
 * outer type only holds and prints that reference, and its toString delegates to the nested
 * toString.
 */
package com.brirevan.business.personalcenter.serve.bean;

public class ClassAccountInfoBean {
    /**
     * 班级信息
     */
    public ClassInfoBean classInfo;

    public ClassInfoBean getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(
            ClassInfoBean classInfo) {
        this.classInfo = classInfo;
    }

    /**
     * When classInfo is null this prints classInfo=null rather than failing, because string
     * concatenation converts null to text.
     */
    @Override
    public String toString() {
        return "ClassAccountInfoBean{" +
                "classInfo=" + classInfo +
                '}';
    }

    /**
     * Static nested type, so it can be created without an outer ClassAccountInfoBean instance.
     */
    public static class ClassInfoBean {
        /**
         * 经度
         */
        public double longitude;
        /**
         * 纬度
         */
        public double latitude;
        /**
         * 学校名称
         */
        public String schoolName;
        /**
         * 年级
         */
        public Integer grade;
        /**
         *班级
         */
        public Integer classes;

        /**
         * Grade and class are boxed Integers and may be null when unset, while the two coordinates
         * are primitive doubles that default to 0.0. Callers that unbox these getters into int
         * must check for null first, or a NullPointerException is thrown.
         */
        public Integer getClasses() {
            return classes;
        }

        public Integer getGrade() {
            return grade;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setClasses(Integer classes) {
            this.classes = classes;
        }

        public void setGrade(Integer grade) {
            this.grade = grade;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        @Override
        public String toString() {
            return "ClassInfoBean{" +
                    "longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", schoolName='" + schoolName + '\'' +
                    ", grade=" + grade +
                    ", classes=" + classes +
                    '}';
        }
    }
}
