/*
 * Describes one page of a reading: the position's title, the name of the image shown for it, an
 * optional number of the card it adds to, and an optional selection state. It is Serializable so a
 * list of these can be sent to FlowDescActivity as an Intent extra.
 */
package zennetro.tarotdivinations.flow;

import java.io.Serializable;

import javax.annotation.Nullable;

public class FlowDescModel implements Serializable {

    private String positionTitle;
    private String runeImageName;
    /**
     * Stays null unless one of the three- or four-argument constructors supplies it.
     */
    private Integer additionalCardFor;
    /**
     * Three states: null means the selection was never set, separate from true and false.
     */
    private Boolean isSelected = null;

    public FlowDescModel(String positionTitle, String runeImageName) {
        this.positionTitle = positionTitle;
        this.runeImageName = runeImageName;
    }

    public FlowDescModel(String positionTitle, String runeImageName, Integer additionalCardFor) {
        this.positionTitle = positionTitle;
        this.runeImageName = runeImageName;
        this.additionalCardFor = additionalCardFor;
    }

    public FlowDescModel(String positionTitle, String runeImageName, Integer additionalCardFor, Boolean isSelected) {
        this.positionTitle = positionTitle;
        this.runeImageName = runeImageName;
        this.additionalCardFor = additionalCardFor;
        this.isSelected = isSelected;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public String getRuneImageName() {
        return runeImageName;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    public void setRuneImageName(String runeImageName) {
        this.runeImageName = runeImageName;
    }

    /**
     * Returns the additionalCardFor field despite the shorter name, and gives null when no such
     * card was set.
     */
    @Nullable
    public Integer getAdditionalCard() {
        return additionalCardFor;
    }

    @Nullable
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
