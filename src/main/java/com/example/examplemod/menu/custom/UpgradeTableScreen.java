/*
 * Client screen for UpgradeTableMenu that paints one background texture; the slot layout comes
 * from the menu and the rest of the drawing from AbstractContainerScreen.
 */
package com.example.examplemod.menu.custom;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.block.entity.custom.UpgradeTableMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

// Screen of the Upgrade Table: the clock slot on the left, six upgrade slots on the right
public class UpgradeTableScreen extends AbstractContainerScreen<UpgradeTableMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "textures/gui/upgrade_table_gui.png");

    public UpgradeTableScreen(UpgradeTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Same blit as the clock screen: the top-left region of a 256 by 256 sheet, sized to
        // imageWidth by imageHeight, drawn at leftPos and topPos.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
