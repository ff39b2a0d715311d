/*
 * A SAX handler that builds provinces with nested cities as their start tags are read. Text
 * content and end tags are ignored, so only the name attributes count. Call getProvinceList after
 * parsing; it returns the handler's own list rather than a copy.
 */
package com.alvevo.wedding.user.ui;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：解析 assets/province_data.xml：&lt;province name&gt; 下的 &lt;city name&gt;
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();

    public List<ProvinceModel> getProvinceList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            // A province without a name attribute gets a null name.
            provinceList.add(new ProvinceModel(attributes.getValue("name")));
        } else if ("city".equals(qName) && !provinceList.isEmpty()) {
            // A city attaches to the most recently opened province, whatever the nesting. A city
            // that comes before any province is dropped.
            provinceList.get(provinceList.size() - 1).getCityList().add(new CityModel(attributes.getValue("name")));
        }
    }

    public static class ProvinceModel {
        private final String name;
        private final List<CityModel> cityList = new ArrayList<>();

        public ProvinceModel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<CityModel> getCityList() {
            return cityList;
        }
    }

    public static class CityModel {
        private final String name;

        public CityModel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
