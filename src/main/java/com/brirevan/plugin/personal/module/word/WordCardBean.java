/*
 * Holds the state of a word card: a status string plus nested study info with planned and finished
 * counts, book name, word and phonetic. Every field is public and also reachable through a getter
 * and setter. The toString methods print all values for logging.
 */
package com.brirevan.plugin.personal.module.word;

/**
 * Description：单词相关Bean
 */
public class WordCardBean {

    public String status;

    public WordInfo studyInfo;

    public String getStatus() {
        return status;
    }

    public WordInfo getStudyInfo() {
        return studyInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudyInfo(WordInfo studyInfo) {
        this.studyInfo = studyInfo;
    }

    @Override
    public String toString() {
        // studyInfo is printed through its own toString, or as "null" when it is unset.
        return "WordCardBean{" +
                "status='" + status + '\'' +
                ", studyInfo=" + studyInfo +
                '}';
    }

    /**
     * This is an inner, non-static class, so creating a WordInfo directly needs an enclosing
     * WordCardBean instance.
     */
    public class WordInfo {

        /**
         * planCount and finishCount are plain ints, so an unset count reads as 0.
         */
        public int planCount;

        public int finishCount;

        public String bookName;

        public String word;

        public String phonetic;

        public String getBookName() {
            return bookName;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public String getPhonetic() {
            return phonetic;
        }

        public int getPlanCount() {
            return planCount;
        }

        public String getWord() {
            return word;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public void setPhonetic(String phonetic) {
            this.phonetic = phonetic;
        }

        public void setPlanCount(int planCount) {
            this.planCount = planCount;
        }

        public void setWord(String word) {
            this.word = word;
        }

        @Override
        public String toString() {
            return "WordInfo{" +
                    "planCount=" + planCount +
                    ", finishCount=" + finishCount +
                    ", bookName='" + bookName + '\'' +
                    ", word='" + word + '\'' +
                    ", phonetic='" + phonetic + '\'' +
                    '}';
        }
    }
}
