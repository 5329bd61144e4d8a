package com.mitenex.core.dao;

/**
 * Test entity (table DNE_ITEM), mapped for Hibernate and iBatis in the test resources.
 */
public class TestItem {
	private Long id;
	private String name;
	private String companyCode;

	public TestItem() {
	}

	public TestItem(Long id, String name, String companyCode) {
		this.id = id;
		this.name = name;
		this.companyCode = companyCode;
	}

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCompanyCode() { return companyCode; }
	public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }
}
