/*
 * Pairs an id with one string in a mutable bean that the constructors and setters fill without
 * checks.
 */
package com.syvoza.table;

public class TestDataRecord {
    private Long pId;
    private String testData;

    public TestDataRecord(Long pId, String testData) {
        this.pId = pId;
        this.testData = testData;
    }

    /**
     * Leaves both fields null.
     */
    public TestDataRecord() {
    }

    public Long getPId() {
        return pId;
    }

    public String getTestData() {
        return testData;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }

    public void setTestData(String testData) {
        this.testData = testData;
    }
}
