// Stands in for MCA's ages of a villager.
package net.conczin.mca.entity.ai.relationship;

public enum AgeState {
    BABY, TODDLER, CHILD, TEEN, ADULT
}
